// Stand-in for the maker's infrastructure library: letter-to-row lookup used by a letter side bar.
package com.velralio.infrastructure.ui;

public interface LetterSelectedListener {
    /** The list row of the first item under the given section letter, or -1 when there is none. */
    int getPositionForSection(String section);
}
