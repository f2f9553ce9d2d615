/*
 * Exposes the repository's fetchStyles call as a suspending RestyleViewModel extension.
 */
package restyle

suspend fun RestyleViewModel.fetchStylesContinuation() = imageRepository.fetchStyles()
