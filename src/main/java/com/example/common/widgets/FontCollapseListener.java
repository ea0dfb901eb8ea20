package com.example.common.widgets;

import android.animation.Animator;

class FontCollapseListener implements Animator.AnimatorListener {
    final MenuFont menuFont;

    FontCollapseListener(MenuFont font) {
        this.menuFont = font;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Counterpart of the expand listener: STATE_CLOSED pairs with iconText, so label and state match
     * once the animation ends.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.menuFont.state = MenuFont.STATE_CLOSED;
        this.menuFont.setText(this.menuFont.iconText);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
