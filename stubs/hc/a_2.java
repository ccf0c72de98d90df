// Stand-in: uk.co.deanwild.materialshowcaseview.shape.CircleShape (MaterialShowcaseView, not served) under the minified name this code uses; the stand-in overlay keeps the shape but draws no cut-out.
package hc;

public class a_2 implements c_2 {
    private final ic.a_2 target;
    private int padding;

    public a_2(ic.a_2 target) {
        this.target = target;
    }

    @Override
    public void c(int padding) {
        this.padding = padding;
    }
}
