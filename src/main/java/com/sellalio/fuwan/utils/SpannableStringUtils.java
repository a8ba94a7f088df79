/*
 * Builds styled text by appending pieces to one SpannableStringBuilder and styling the piece added
 * last. append records where the new piece starts, and each setter adds a span from there to the
 * current end. Calls chain because every method returns the same Builder.
 */
package com.sellalio.fuwan.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * The offset where the last appended piece begins. It is 0 until the first append, so
         * setters called right after getBuilder style the opening text.
         */
        private int start;
        /**
         * Set by setClickSpan and never cleared.
         */
        private boolean clickable;

        Builder(CharSequence text) {
            builder.append(text);
        }

        public Builder append(CharSequence text) {
            // If the builder holds "Total " (6 chars), append("9.90") sets start to 6, and a color
            // set next covers offsets 6 to 10.
            start = builder.length();
            builder.append(text);
            return this;
        }

        private Builder span(Object what) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended after it.
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder setUnderline() {
            return span(new UnderlineSpan());
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            clickable = true;
            return span(clickSpan);
        }

        /**
         * Whether a piece has a click span: the TextView showing it then needs a LinkMovementMethod.
         */
        public boolean isClickable() {
            return clickable;
        }

        public SpannableStringBuilder create() {
            // Returns the live builder, not a copy, so later appends change text already handed
            // out.
            return builder;
        }
    }
}
