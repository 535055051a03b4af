/*
 * Builds header cells for the station table. Each column has a bold single-line title and, for
 * every column but the first, an optional bracketed description below it. Monitor ids 15, 37 and
 * 19 take titles from string resources, and other columns use the Madad name. The constructor
 * renames "AQI" or "Index" headers to the localized index string and clears their descriptions,
 * changing the Madad objects passed in. The column count equals the header list size.
 */
package daltara.max.appollution.modules.listStations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.codecrafters.tableview.TableHeaderAdapter;

import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;

import java.util.List;

public final class PollutantTableHeaderAdapter extends TableHeaderAdapter {
    /**
     * Shared with the caller, which sees the renamed names and cleared descriptions.
     */
    private final List<Madad> headersList;
    private int paddingLeft = 5;
    private int paddingTop = 5;
    private int paddingRight = 5;
    private int paddingBottom = 15;
    private int textSize = 12;
    private int typeface = Typeface.BOLD;
    private int textColor = Color.BLACK;

    public PollutantTableHeaderAdapter(Context context, List<Madad> _headersList) {
        super(context);
        headersList = _headersList;
        for (Madad madad : headersList) {
            // "AQI" is matched exactly but "Index" ignoring case, so "INDEX" is renamed while
            // "aqi" is not.
            if (madad.getMadadName().equals("AQI") ||
                    madad.getMadadName().equalsIgnoreCase("Index")) {
                madad.setMadadName(ApplicationMy.getAppContext().getResources().getString(R.string.index));
                // The empty description later makes the description line GONE for this column.
                madad.setMadadDescription("");
            }
        }
    }

    @Override
    public LinearLayout getHeaderView(int columnIndex, ViewGroup parentView) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(getContext());
        TextView tvDescription = new TextView(getContext());
        LinearLayout.LayoutParams lpn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lpn);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvDescription.setLayoutParams(lpn);
        tvDescription.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // A column index past the list still gets a styled cell, but with empty texts.
        if (columnIndex < headersList.size()) {
            // monitor ids: 15 temperature, 37 rain, 19 wind
            switch (headersList.get(columnIndex).getMadadId()) {
                case 15:
                    tv.setText(ApplicationMy.getAppContext().getText(R.string.Temp));
                    break;
                case 37:
                    tv.setText(ApplicationMy.getAppContext().getText(R.string.Rain));
                    break;
                case 19:
                    tv.setText(ApplicationMy.getAppContext().getText(R.string.Wind));
                    break;
                default:
                    tv.setText(headersList.get(columnIndex).getMadadName());
                    break;
            }
            if (columnIndex != 0) {
                // A null or empty description hides the second line, so the cell shows only the
                // title.
                if (headersList.get(columnIndex).getMadadDescription() != null && !headersList.get(columnIndex).getMadadDescription().equals(""))
                    tvDescription.setText("[" + headersList.get(columnIndex).getMadadDescription() + "]");
                else
                    tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.GONE);
            }
        }

        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        tv.setTypeface(tv.getTypeface(), typeface);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The description is 90% of the title size; with the default 12 it is 10.8.
        tvDescription.setTextSize(textSize * (float) 0.9);
        tvDescription.setTextColor(textColor);
        tv.setTypeface(tv.getTypeface(), typeface);
        tvDescription.setSingleLine();
        tvDescription.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(tv);
        linearLayout.addView(tvDescription);

        linearLayout.setMinimumHeight(tv.getHeight() * 2);
        return linearLayout;
    }

    @Override
    public int getColumnCount() {
        super.getColumnCount();
        return headersList.size();
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * Sets all four paddings in one call.
     */
    public void setPaddings(final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
    }

    /**
     * Read only when header views are built, so it affects only headers created afterwards.
     */
    public void setTextSize(final int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(final int typeface) {
        this.typeface = typeface;
    }
}
