// Stand-in: uk.co.deanwild.materialshowcaseview.shape.Shape (MaterialShowcaseView, not served); the code never names this type, its minified name follows the package's alphabetical order.
package hc;

public interface c_2 {
    // setPadding
    void c(int padding);
}
