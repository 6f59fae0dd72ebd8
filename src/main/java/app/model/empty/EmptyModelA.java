/*
 * Declares a class that implements Observer with an empty body.
 */
package app.model.empty;

import app.hooks.Observer;

public class EmptyModelA implements Observer {
}
