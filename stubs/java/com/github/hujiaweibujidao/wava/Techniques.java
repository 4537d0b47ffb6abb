// Stand-in for the wava animation library's techniques: each builds a real animator for a view.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    /** Slides in from the left by the view's width, overshoots, and settles back. */
    BounceInLeft {
        @Override
        Animator animatorFor(View view) {
            float width = view.getWidth();
            return ObjectAnimator.ofFloat(view, "translationX", -width, width / 10, -width / 30, 0);
        }
    };

    abstract Animator animatorFor(View view);
}
