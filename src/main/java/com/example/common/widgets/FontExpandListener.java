package com.example.common.widgets;

import android.animation.Animator;

class FontExpandListener implements Animator.AnimatorListener {
    final MenuFont menuFont;

    FontExpandListener(MenuFont font) {
        this.menuFont = font;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Runs when the expand animation ends: STATE_OPEN pairs with secondIconText, so label and state
     * change together.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.menuFont.state = MenuFont.STATE_OPEN;
        this.menuFont.setText(this.menuFont.secondIconText);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
