/*
 * An open subclass of BaseModel that adds no members of its own.
 */
package unnamed

open class EmptyBaseModel :BaseModel(){
}
