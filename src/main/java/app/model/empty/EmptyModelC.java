/*
 * Declares a class that implements Callback with an empty body.
 */
package app.model.empty;

import app.hooks.Callback;

public class EmptyModelC implements Callback {
}
