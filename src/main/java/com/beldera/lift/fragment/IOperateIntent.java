package com.beldera.lift.fragment;

/**
 * An empty marker interface.
 */
public interface IOperateIntent {
}
