package app.view.base;

/**
 * Presenter的基础接口: 绑定界面, 销毁
 */
public interface MvpView<V> {
    void attachView(V view);
    void onDestroy();
}
