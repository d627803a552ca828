package k.d.a.a.callbacks;

public interface ToggleListener {
    /**
     * Takes a boxed Boolean, so a null value can be passed.
     */
    public void onToggled(Boolean o);
}
