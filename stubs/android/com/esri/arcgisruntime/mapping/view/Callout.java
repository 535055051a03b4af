// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

/** A framed view shown over the map view, its bottom centre at a map location. */
public class Callout {

    private final MapView mapView;
    private final FrameLayout frame;
    private Point location;
    private View content;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
        frame = new FrameLayout(mapView.getContext());
        // The frame has no leader pointing at the location, unlike the ArcGIS Runtime callout,
        // whose style sets a leader.
        setStyle(new Style(mapView.getContext(), 0));
    }

    public boolean isShowing() {
        return showing;
    }

    public void setLocation(Point location) {
        this.location = location;
        if (showing) mapView.requestLayout();
    }

    Point getLocation() {
        return location;
    }

    View getFrame() {
        return frame;
    }

    public void setStyle(Style style) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.backgroundColor);
        background.setStroke(style.borderWidth, style.borderColor);
        background.setCornerRadius(style.cornerRadius);
        frame.setBackground(background);
        int pad = style.borderWidth + 4;
        frame.setPadding(pad, pad, pad, pad);
    }

    /** Animation and recentring are not done by the stand-in. */
    public void setShowOptions(ShowOptions showOptions) {
    }

    public void setContent(View view) {
        frame.removeAllViews();
        content = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        frame.addView(view);
    }

    public void show() {
        if (content == null || location == null) return;
        if (frame.getParent() == null) {
            mapView.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showing = true;
        mapView.requestLayout();
    }

    public void dismiss() {
        if (frame.getParent() != null) mapView.removeView(frame);
        showing = false;
    }

    /** Read from a resource holding a calloutStyle element (backgroundColor, borderColor, borderWidth, cornerRadius). */
    public static class Style {

        int backgroundColor = Color.WHITE;
        int borderColor = Color.BLACK;
        int borderWidth = 1;
        float cornerRadius = 0;

        public Style(Context context, int xmlResourceId) {
            if (xmlResourceId == 0) return;
            try (XmlResourceParser xml = context.getResources().getXml(xmlResourceId)) {
                for (int e = xml.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                    if (e != XmlResourceParser.START_TAG || !"calloutStyle".equals(xml.getName())) continue;
                    for (int i = 0; i < xml.getAttributeCount(); i++) {
                        String value = xml.getAttributeValue(i);
                        switch (xml.getAttributeName(i)) {
                            case "backgroundColor": backgroundColor = Color.parseColor(value); break;
                            case "borderColor": borderColor = Color.parseColor(value); break;
                            case "borderWidth": borderWidth = Integer.parseInt(value); break;
                            case "cornerRadius": cornerRadius = Float.parseFloat(value); break;
                            default: break;
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Bad callout style resource " + xmlResourceId, e);
            }
        }
    }

    public static class ShowOptions {

        public void setAnimateCallout(boolean animate) {
        }

        public void setRecenterMap(boolean recenter) {
        }

        public void setAnimateRecenter(boolean animate) {
        }
    }
}
