package net.apicloud.selector.data;

/** Selector library stand-in: how many media may be chosen, of which kind, in which style. */
public class SelectorParams {

    public int chooseSize;
    public MediaType mediaType;
    public int style;
}
