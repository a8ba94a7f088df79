/*
 * Binds ExclusivePostersActivity's single image view by id, using the window's decor view when no
 * source view is given, and clears it again in unbind.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class ExclusivePostersActivity_ViewBinding implements Unbinder {

    private ExclusivePostersActivity target;

    public ExclusivePostersActivity_ViewBinding(ExclusivePostersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExclusivePostersActivity_ViewBinding(ExclusivePostersActivity target, View source) {
        this.target = target;

        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExclusivePostersActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoster = null;
    }
}
