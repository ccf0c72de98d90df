// Stand-in: uk.co.deanwild.materialshowcaseview.CircularRevealAnimationFactory (MaterialShowcaseView, not served) under the minified name this code uses.
package gc;

public class a_2 implements c_2 {
}
