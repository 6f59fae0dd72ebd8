package app.callback2;

/**
 * 占位符
 *
 */
public interface BaseListener {
}
