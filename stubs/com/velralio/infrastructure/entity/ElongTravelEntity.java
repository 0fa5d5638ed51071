// Stand-in for the maker's infrastructure library: marker type of the travel entities (no members).
package com.velralio.infrastructure.entity;

import java.io.Serializable;

public interface ElongTravelEntity extends Serializable {
}
