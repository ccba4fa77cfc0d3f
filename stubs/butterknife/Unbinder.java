// Stand-in for ButterKnife (butterknife runtime 10.x): Unbinder.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
