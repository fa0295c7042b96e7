/*
 * Declares no members, so FirebaseRepository implements it without obligations.
 */
package app.remoteconfig.firebase

interface RepositoryContract {

}
