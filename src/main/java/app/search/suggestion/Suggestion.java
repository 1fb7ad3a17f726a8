/*
 * Contract for one search suggestion row: a drawable resource id and display text.
 */
package app.search.suggestion;

public interface Suggestion {
    int getIconResource();

    String getValue();
}
