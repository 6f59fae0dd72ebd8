/*
 * Declares a class that implements Trigger with an empty body.
 */
package app.model.empty;

import app.hooks.Trigger;

public class EmptyModelF implements Trigger {
}
