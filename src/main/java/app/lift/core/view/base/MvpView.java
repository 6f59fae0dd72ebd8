package app.lift.core.view.base;

/**
 * An empty marker interface: the view side of MVP (BaseFragment).
 */
public interface MvpView {
}
