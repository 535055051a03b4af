/*
 * Draws a vertical colour legend by building an SVG document as a string and rendering it with
 * AndroidSVG on every draw. The constructor fixes the density factor, the stroke widths and the
 * band height. onMeasure records the width, and getSVG combines it into the viewBox and size, then
 * appends a rounded background, a centred arrow marker and, from getLegendColorStringForSVG, one
 * coloured band, label and separator per colour. The legend height in SVG units is the colour
 * count times the band height. valuesArray must be at least as long as colorsArray.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class LegendView extends View {
    Context context;
    /**
     * Parallel arrays: entry i of colorsArray fills band i and entry i of valuesArray labels it,
     * and both are written straight into SVG attributes and text.
     */
    String[] colorsArray, valuesArray;
    /**
     * block is the band height in SVG units; width and height are filled by onMeasure, so getSVG
     * sees width 0 until the first measure pass.
     */
    int block,width,height;
    float legendLineStrokeWidth,arrowLineStrokeWidth;


    int pixelDensity, textSize = 15;
    String textColor = "#B2B5B5", lineColor = "#B2B5B5";


    public LegendView(Context c, String[] colorsArray, String[] valuesArray) {
        super(c);
        this.context = c;
        this.colorsArray = colorsArray;
        this.valuesArray = valuesArray;

        float density = getResources().getDisplayMetrics().density;
        // Density is truncated to an int, so a 1.5 or 2.75 screen counts as 1 or 2; a density
        // below 1 counts as 1.
        pixelDensity = Math.max(1, (int) density);

        // The separator stroke scales with the truncated density factor, e.g. 0.3 at factor 3.
        legendLineStrokeWidth = pixelDensity * 0.1f;
        arrowLineStrokeWidth = setArrowStrokeWidth();


        // Set last because setViewHeight and getSVG read block; getStartBlockHeight is protected,
        // so a subclass override runs here, before that subclass's field initialisers.
        block = getStartBlockHeight();

    }

    /**
     * Total legend height in SVG units, one block per colour, e.g. 5 colours × 30 = 150; it
     * changes no state.
     */
    protected float setViewHeight() {
        return colorsArray.length * block;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The SVG text is rebuilt on each draw from the current width; when parsing fails the
            // exception is caught and nothing is rendered for that frame.
            SVG svg = SVG.getFromString(getSVG());
            Log.e("SVGD", "SVG DETAILS:" + getSVG());
            svg.renderToCanvas(canvas);

        } catch (SVGParseException e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the spec sizes before delegating so getSVG can read the width; the mode of each
        // spec is not consulted.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    public String getSVG() {

        // Vertical viewBox origin: the int quotient width / pixelDensity is subtracted from the
        // legend height, and the truncated difference is halved with integer division, e.g. height
        // 150, width 300, factor 3 gives (150 - 100) / 2 = 25.
        int svgRoot = (int) (setViewHeight() - (width/ pixelDensity)) /2;

        // String.format uses the default locale, which may print a comma as the decimal mark in
        // the %f height; the replace turns it back into a dot. The height is legend height ×
        // density factor, e.g. 150 × 3 = 450.
        String startView = String.format(
                "<svg viewBox=\"0 %d 100 100\" x=\"0\" y=\"0\" width=\"%d\" height=\"%f\" xmlns=\"http://www.w3.org/2000/svg\">\n",
                svgRoot, //viewbox
                width, // fullC_Width
                setViewHeight() * pixelDensity // fullC_height
        ).replace(",", "."); //by default convert , to .

        String li = getLegendColorStringForSVG();

        String arrowStrokeColor="#48950b";
        String bigRectFillColor = "#fff";
        String smallRectFillColor = "#fff";

        // The arrow path spans y 1 to 17, so translating by half the height minus 9 centres it on
        // the legend, e.g. y 66 for height 150.
        String arrowHeight = String.format("  <g transform=\"translate(4 %f)\" " + "fill=\"%s\" " + "stroke-width=\"2\">\n" +"    <path d=\"M7 1L1 9L7 17\" stroke=\"%s\"/>\n" +"  </g>",setViewHeight()/2-9,bigRectFillColor,arrowStrokeColor).replace(",", ".");
        String bigRectStatus = String.format(
                "  <rect x=\"12\" width=\"100\" height=\"%f\" rx=\"15\" fill=\"%s\" />\n",
                setViewHeight(),
                bigRectFillColor

        ).replace(",", ".");
        // Height 36 shifted by half the height minus 18 centres the small rectangle the same way
        // as the arrow.
        String smallRectStatus = String.format("  <rect  x=\"0\" y=\"%f\" width=\"20\" height=\"36\" rx=\"5\" fill=\"%s\" />\n",setViewHeight()/2-18,smallRectFillColor).replace(",", ".");

        // Later elements paint over earlier ones, so the big rectangle starting at x 12 covers the
        // right part of the 20-wide small one, and the legend group is drawn on top of both.
        String fullSVGCode = startView //part one for viewSVG coordination
                + "\n  <!-- small rect-->\n"+ smallRectStatus //there we put legend indicator rectangle
                + "\n  <!-- arrow-->\n"+arrowHeight
                + "\n  <!-- big rect-->\n"+ bigRectStatus
                + "\n  <!-- legend status -->\n" + li + "\n" //there we put LEGEND colors + labels
                + "</svg>";
        return fullSVGCode;
    }



    public String getLegendColorStringForSVG() {

        String strSVG = "";
        StringBuilder sb_strSVG = new StringBuilder();

        // All bands sit in one group shifted 15 right and 8 down and scaled to 90% vertically, so
        // the y values below are before that transform.
        sb_strSVG.append("<g transform=\"translate(15,8) scale(1 0.9)\" >\n");
        for (int i = 0; i < colorsArray.length; i++) {

            String txt = "";
            // Both branches put the label 10 units above the band's lower edge, (i + 1) × block -
            // 10, e.g. 20 for the first band and 50 for the second with block 30.
            if(i!=0){
                txt = String.format(
                        "<text x=\"75\" y=\"%d\" fill=\"#B2B5B5\" dominant-baseline=\"middle\" " +
                                "font-size=\"12\" text-anchor=\"end\" >"
                                + "%s"
                                + "</text>\n",
                        (i+1)*block-10,
                        valuesArray[i]
                );
            }
            else{
                txt = String.format(
                        "<text x=\"75\" y=\"%d\" fill=\"#B2B5B5\" dominant-baseline=\"middle\" " +
                                "font-size=\"12\" text-anchor=\"end\" >"
                                + "%s"
                                + "</text>\n",
                        block-10,
                        valuesArray[i]
                );
            }


            // Separator on the lower edge of band i; %f can format with a comma in some locales,
            // hence the replace.
            String ln = String.format("<line x1=\"4\" x2=\"100\" y1=\"%d\" y2=\"%d\" stroke=\"%s\" stroke-width=\"%f\"/>\n",
                    (i + 1) * block,
                    (i + 1) * block,
                    lineColor,
                   legendLineStrokeWidth
            ).replace(",", ".");
            // Band i spans i × block to (i + 1) × block, e.g. 30 to 60 for i = 1, so bands touch
            // with no gaps.
            String rect = String.format(
                    "<rect x=\"4\" y=\"%d\" width=\"9\" height=\"%d\" fill=\"%s\"/>\n",
                    i * block,
                    block,
                    colorsArray[i]
            );
            sb_strSVG.append("<g>\n");
            //append text SVG
            sb_strSVG.append(txt);
            //append line SVG exept last rect
            if(i!=colorsArray.length-1 )
                sb_strSVG.append(ln);
            //append rect SVG ,and last rect as color legend
            sb_strSVG.append(rect);
            sb_strSVG.append("</g>\n");
            //like this structure
            /*
               <text ...></text>
                <line  ...></line>
                <rect ...></rect>
             */
        }
        sb_strSVG.append("    </g>\n");

        //convert strSVG to sb.toString()
        strSVG = sb_strSVG.toString();
        return strSVG;
    }

    /**
     * Maps the truncated density factor: 80 for 2, 100 for 3, 120 for 4, and 80 for anything else,
     * including 1 and factors above 4.
     */
    public int getAnimationFactor() {
        if (pixelDensity == 2)
        {
            return 80;
        } else if (pixelDensity == 3)
        {
            return 100;
        } else if (pixelDensity == 4)
        {
            return 120;
        } else
            return 80;

    }

    //usualy as same as block height
    protected int getStartBlockHeight(){
        // The value is used as the height of every band, so overriding it changes the legend
        // height and every band position.
        return 30;
    }

    /**
     * Chooses 1.2, 1.4 or 1.6 for factors 2, 3 and 4, otherwise 1; a 2.75 screen truncates to 2
     * and gets 1.2. It reads pixelDensity, so it must run after that is set.
     */
    public float setArrowStrokeWidth() {
        float tmpArrowStrokeWidth = 1;
        if (pixelDensity == 2)
        {
            tmpArrowStrokeWidth = 1.2f;
        } else if (pixelDensity == 3)
        {
            tmpArrowStrokeWidth = 1.4f;
        } else if (pixelDensity == 4)
        {
            tmpArrowStrokeWidth = 1.6f;
        } else
            tmpArrowStrokeWidth = 1;
        return tmpArrowStrokeWidth;
    }
}
