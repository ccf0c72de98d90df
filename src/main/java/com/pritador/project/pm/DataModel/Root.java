package com.pritador.project.pm.DataModel;

/** The JSON body of the casino-lobby calls: the player's Request under "request". */
public class Root {
    /**
     * Named as the body's "request" key; renaming it changes the body.
     */
    private Request request;

    public Root(Request request) {
        this.request = request;
    }
}
