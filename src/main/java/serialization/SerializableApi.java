/*
 * Extends SerializationApi and declares nothing further of its own.
 */
package serialization;

public interface SerializableApi extends SerializationApi {
}
