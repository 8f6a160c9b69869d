// Stand-in for Google's native ad templates (nativetemplates), written for this project from
// the calls the app makes. No ad service is behind it: no ad is ever shown.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** How a TemplateView draws its ad: the main background colour. */
public class NativeTemplateStyle {

    private final ColorDrawable mainBackgroundColor;

    private NativeTemplateStyle(ColorDrawable mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {

        private ColorDrawable mainBackgroundColor;

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            this.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(mainBackgroundColor);
        }
    }
}
