// Stand-in: uk.co.deanwild.materialshowcaseview.FadeAnimationFactory (MaterialShowcaseView, not served) under the minified name this code uses.
package gc;

public class b_2 implements c_2 {
}
