// Stand-in for the wava animation library's entry point: YoYo.with(technique).duration(ms).playOn(view)
// starts the technique's animator on the view and returns a handle that can stop it.
package com.github.hujiaweibujidao.wava;

import android.animation.Animator;
import android.view.View;

public final class YoYo {
    private YoYo() {
    }

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques m_technique;
        private long m_duration = 1000;

        private AnimationComposer(Techniques technique) {
            m_technique = technique;
        }

        public AnimationComposer duration(long duration) {
            m_duration = duration;
            return this;
        }

        public YoYoString playOn(View view) {
            Animator animator = m_technique.animatorFor(view);
            animator.setDuration(m_duration);
            animator.start();
            return new YoYoString(animator, view);
        }
    }

    public static final class YoYoString {
        private final Animator m_animator;
        private final View m_view;

        private YoYoString(Animator animator, View view) {
            m_animator = animator;
            m_view = view;
        }

        /** Cancels the animation; with reset, the view's translation goes back to zero. */
        public void stop(boolean reset) {
            m_animator.cancel();
            // Only translation resets here; wava also restores alpha, scale and rotation.
            if (reset) {
                m_view.setTranslationX(0);
                m_view.setTranslationY(0);
            }
        }
    }
}
