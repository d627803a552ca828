package json;

/**
 * Implemented by classes that serialize their output in JSON format.
 *
 */
public interface Jsonable {
	
	
	/**
	 * The purpose of this method is to convert an object to a String containing
	 * all its values in JSON format.
	 * 
	 * @return the object in JSON format.
	 */
	public String toJson();

}
