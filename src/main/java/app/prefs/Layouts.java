package app.prefs;

/**
 * Layout resource ids, the same numbers as R.layout.
 */
public final class Layouts {
    public static final int dg_confirm_delete = app.R.layout.dg_confirm_delete;
    public static final int dg_inform = app.R.layout.dg_inform;
}
