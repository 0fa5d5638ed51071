// Stand-in for the maker's infrastructure library: a serializable list of entities.
package com.velralio.infrastructure.entity;

import java.util.ArrayList;

public class Group<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
