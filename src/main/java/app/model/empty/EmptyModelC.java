package app.model.empty;

import app.hooks.Callback2;

public class EmptyModelC implements Callback2 {
}
