/*
 * A button that shows one map mode: a name and optional icon from XML attributes plus an optional
 * pollutant line. It switches between an unselected look, with primary-colour text on the
 * secondary background, and a selected look, with a primary background and a computed text colour.
 * The constructors read the attributes and apply the unselected look; onFinishInflate then sets
 * the icon and merges the pollutant into the text. setSelected swaps in an "_on" icon variant when
 * one exists and clears the pollutant on deselection, so the pollutant must be set again before
 * each selection to be shown.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import daltara.max.appollution.R;
import daltara.max.appollution.views.HelperMyViews;

public class MapModeButton extends AppCompatButton {

    /**
     * Selection flag kept by this class; isSelected reports it instead of View's own selected
     * state.
     */
    private boolean mIsSelected = false;
    /**
     * Icon resource id from the mapMode_icon attribute, 0 when absent; 0 skips every icon step.
     */
    int mIconResId = 0;
    String mMapModeName = "";
    /**
     * Second text line shown under the name while selected; empty means none, and deselecting
     * resets it to empty.
     */
    String mMapModePollutant = "";



    /**
     * Reads the name and icon from the MapModeButton styleable with defStyle as the default style
     * attribute, and recycles the array before applying the look.
     */
    public MapModeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.MapModeButton,
                defStyle,
                0);
        // TypedArray.getString returns null when the attribute is not set, so the name can be null
        // here.
        mMapModeName = a.getString(R.styleable.MapModeButton_mapMode_name);
        mIconResId = a.getResourceId(R.styleable.MapModeButton_mapMode_icon,0);
        a.recycle();
        initializeViews(context);
    }

    public MapModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.MapModeButton,
                0, 0);
        mMapModeName = a.getString(R.styleable.MapModeButton_mapMode_name);
        mIconResId = a.getResourceId(R.styleable.MapModeButton_mapMode_icon,0);
        a.recycle();
        initializeViews(context);
    }


    /**
     * Buttons created in code start with an empty name and no icon; after setMapModeName, the name
     * appears once setSelected runs.
     */
    public MapModeButton(Context context) {
        super(context);
        initializeViews(context);
    }



    private void initializeViews(Context context) {
        // Apply the view's specific values from the defaults.
        setText(mMapModeName);
        setTextColor(getResources().getColor(R.color.primary_color));
        setBackgroundColor(getResources().getColor(R.color.Secondary_color));
        // Clearing the tint stops AppCompat's background tint from overriding the plain colour
        // just set; the same call follows each background change in this class.
        setBackgroundTintList(null);
        setTextSize(16);
        if (mIconResId!=0){
            // The id is turned into its entry name and looked up again as a drawable in the app
            // package; if no drawable has that name, getIdentifier returns 0 and no top icon is
            // set.
            String resName=getResources().getResourceEntryName(mIconResId);
            int iconResId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
            this.setCompoundDrawablesWithIntrinsicBounds( 0,iconResId, 0, 0);
        }

    }
    /**
     * Runs after XML inflation. The second call sets the top icon straight from mIconResId,
     * replacing the looked-up one, and the text becomes the name plus the pollutant on a new line
     * when one is set.
     */
    @Override
    protected void onFinishInflate() {
        //set resource png icon
        if (mIconResId!=0){
            String resName=getResources().getResourceEntryName(mIconResId);
            int iconResId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
           this.setCompoundDrawablesWithIntrinsicBounds( 0,iconResId,0,0);
            this.setCompoundDrawablesWithIntrinsicBounds(0, mIconResId, 0, 0);
        }
        //merge pollutant if exist to name text
        String btnText  = mMapModeName ;

        if(!mMapModePollutant.equals("")){btnText += "\n" + mMapModePollutant;}
        setText(btnText);

        super.onFinishInflate();
    }
    /**
     * Applies the selected colours only: mIsSelected, the icon and the text are left as they are,
     * and this is returned for chaining.
     */
    public MapModeButton  click(){
        setTextColor(Color.WHITE);
        setBackgroundColor(getResources().getColor(R.color.primary_color));
        setBackgroundTintList(null);
        return this;
    }
    /**
     * Restores the unselected colours, again without touching the flag, the icon or the text.
     */
    public MapModeButton  unClick(){
        setTextColor(getResources().getColor(R.color.primary_color));
        setBackgroundColor(getResources().getColor(R.color.Secondary_color));
        setBackgroundTintList(null);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        Log.d("pttt", "in MapModeButton -> setSelcted = " + selected );
        Log.d("pttt", "in MapModeButton -> mMapModeName = " + mMapModeName  );

        mIsSelected = selected;
        if(selected){
            // A newline is added only when a pollutant is present, so an empty pollutant adds no
            // blank line.
            String pText = (!mMapModePollutant.equals("") ) ? "\n" + mMapModePollutant  : mMapModePollutant;
            getResources().getString(R.color.button_text_color);
            getResources().getColor(R.color.button_text_color);
            int background_color = getResources().getColor(R.color.primary_color);
            // The text colour comes back from HelperMyViews as a hex string derived from the
            // selected background; it is parsed below for both the text and the icon filter.
            String valTextColor_catergory_txt8= HelperMyViews.getColorHexByPercent_ByBackgroundColor(null,background_color);

            SpannableStringBuilder styledString = HelperMyViews.designValUnits(mMapModeName,pText,valTextColor_catergory_txt8,0.8f);

            this.setTextColor(Color.parseColor(valTextColor_catergory_txt8));
            this.setBackgroundColor(background_color);
            this.setBackgroundTintList(null);
            this.setText(styledString);

            if (mIconResId!=0){
                //convert int to string identifier
                String resName=getResources().getResourceEntryName(mIconResId);
                Log.d("pttt", "ENTER IF resName = " + resName );

                // Selected icons use a drawable named after the base icon with "_on" appended; if
                // none exists, the current icon stays as it is.
                String resName_state = resName + "_on";
                //get ID of _on identifier
                int iconResId_on = getResources().getIdentifier(resName_state, "drawable", getContext().getPackageName());
                if(iconResId_on!=0){
                    Drawable originalDrawable = getResources().getDrawable(iconResId_on);
                    int colorInHex  = Color.parseColor(valTextColor_catergory_txt8);

                    // MULTIPLY tints the icon with the text colour so that both match on the
                    // primary background.
                    originalDrawable.setColorFilter(colorInHex, PorterDuff.Mode.MULTIPLY);

                    this.setCompoundDrawablesWithIntrinsicBounds(null, originalDrawable, null, null);

                    this.setBackgroundTintList(null);
                }
            }
        }
        else{
            //go base
            mMapModePollutant = "";
            // The pollutant was just cleared, so only the name shows, and the next selection shows
            // no pollutant unless setMapModePollutant is called again.
            this.setText(mMapModeName);
            this.setTextColor(getResources().getColor(R.color.primary_color));
            this.setBackgroundColor(getResources().getColor(R.color.Secondary_color));
            this.setBackgroundTintList(null);

            if (mIconResId!=0){
                //convert int to string identifier
                String resName=getResources().getResourceEntryName(mIconResId);
                Log.d("pttt", " ENTER ELSE resName = " + resName );

                int iconResId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
                if(iconResId!=0) {
                    Drawable originalDrawable = getResources().getDrawable(iconResId);
                    // Multiplying by opaque white leaves the base icon's colours unchanged.
                    originalDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    this.setCompoundDrawablesWithIntrinsicBounds(null, originalDrawable, null, null);

                    this.setBackgroundTintList(null);
                }
            }
        }
    }


    public String getMapModeName() {
        return mMapModeName;
    }

    public String getMapModePollutant() {
        return mMapModePollutant;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }
    /**
     * These setters only store the value and return this; the text and look refresh only when
     * setSelected or onFinishInflate runs.
     */
    public MapModeButton setMapModeName(String mapModeName) {
        mMapModeName = mapModeName;
        return this;
    }

    public MapModeButton setMapModePollutant(String mapModePollutant) {
        mMapModePollutant = mapModePollutant;
        return this;
    }
}
