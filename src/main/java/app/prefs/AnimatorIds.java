package app.prefs;

/**
 * Animator resource ids, the same numbers as R.animator.
 */
public final class AnimatorIds {
    public static final int property_color_animator = app.R.animator.property_color_animator;
}
