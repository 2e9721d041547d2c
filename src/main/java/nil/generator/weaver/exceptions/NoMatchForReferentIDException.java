package nil.generator.weaver.exceptions;

/**
 * <p>Description: This class represents an exception thrown when a method requests to retrieve 
 * a given Concept based on some ID and it cannot find it.</p>
 */
public class NoMatchForReferentIDException extends Exception {
	
	/**
	 * Fixed serialization version; the class adds no fields or constructors of its own.
	 */
	private static final long serialVersionUID = 1L;
}
