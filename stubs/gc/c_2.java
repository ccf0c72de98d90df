// Stand-in: uk.co.deanwild.materialshowcaseview.IAnimationFactory (MaterialShowcaseView, not served); the code never names this type, its minified name follows the package's alphabetical order. The stand-in overlay shows and hides without animation.
package gc;

public interface c_2 {
}
