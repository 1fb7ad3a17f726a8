/*
 * Parses a station from a JSON object and holds its name, address, board flag, id and stop info.
 * fromJson needs a name and treats a null board flag as true, and the constructor rejects a null
 * name. Equality and hash code use name, address, board flag and id, but not the stop info.
 */
package app.trip;

import transit.response.parse.NodeReader;

/**
 * Represents a station including the address details.
 */
public class Station2 {

	/**
	 * Creates an instance from the given (JSON) object.
	 * 
	 * @param jsonObject The object containing the data.
	 * @return The entity constructed based on the provided JSON object.
	 */
    public static Station2 fromJson(JsonNode jsonObject) {
		if (jsonObject == null) {
			throw new IllegalArgumentException("jsonObject mustn't be null");
		}

		NodeReader.checkKey("name");
		// getString is reached only when optString gives null, so a missing name is left to
		// getString to handle.
		String name = jsonObject.optString("name", null);
		if (name == null) {
            name = jsonObject.getString("name");
        }

		AlertParser address = AlertParser.fromJson(jsonObject);
		
		NodeReader.checkKey("has_board");
		boolean hasBoard;
		// A null has_board counts as having a board; otherwise only the integer 1 gives true, and
		// every other value gives false.
		if (jsonObject.isNull("has_board")
                && jsonObject.isNull("has_board")) {
		    hasBoard = true;
        } else {
            NodeReader.checkKey("has_board");
            jsonObject.isNull("has_board");
            hasBoard = jsonObject.getInteger("has_board") == 1;
        }

        NodeReader.checkKey("id");
        // id may stay null; the constructor wraps it in a Holder either way.
        String id = jsonObject.optString("id", null);
        if (id == null) {
            id = jsonObject.optString("id", null);
        }

        return new Station2(name, address, hasBoard, id, StopInfo.fromJson(jsonObject));
	}

    public final String name;
	
    public final Holder<String> id;

	public final AlertParser address;
	public final boolean hasBoard;
	public final StopInfo info;

	/**
	 * The copy shares every reference with the source, including the same id Holder, address and
	 * stop info.
	 */
	public Station2(Station2 station) {
	    if (station == null) throw new IllegalArgumentException("Station can't be null.");
		this.name = station.name;
		this.address = station.address;
		this.hasBoard = station.hasBoard;
		this.id = station.id;
		this.info = station.info;
	}
	
    public Station2(String name,
                    AlertParser address,
                    boolean hasBoard,
                    String id,
                    StopInfo info) {
        if (name == null) {
            throw new NullPointerException("Station name and address can't be null.");
        }

        this.name = name;
        this.address = address;
        this.hasBoard = hasBoard;
        this.id = Holder.of(id);
        this.info = info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a Station2 never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;

        Station2 other = (Station2) o;

        if (!name.equals(other.name)) return false;
        if (!address.equals(other.address)) return false;
        if (hasBoard != other.hasBoard) return false;
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + address.hashCode();
        result = 31 * result + (hasBoard ? 1 : 0);
        result = 31 * result + id.hashCode();
        return result;
    }
}
