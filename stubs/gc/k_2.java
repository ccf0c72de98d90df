// Stand-in: uk.co.deanwild.materialshowcaseview.ShowcaseConfig (MaterialShowcaseView, not served) under the minified name this code uses.
package gc;

public class k_2 {
    // delay before each item shows, in ms
    public long a;
    // content text colour
    public int c;
}
