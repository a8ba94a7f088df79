package com.sellalio.fuwan.widget.photo;

/**
 * Receives the image that {@link ChoiceImageUtil} got; callers override and call super.
 */
public class ChoiceImageCallBack {

    /**
     * @param path           a file of the picked image
     * @param isHeadPortrait the flag the pick was started with
     */
    public void onChoiceImage(String path, boolean isHeadPortrait) {
    }
}
