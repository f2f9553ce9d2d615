/*
 * Forwards an anime request for an image to the view model's repository.
 */
package anime.result.ui

suspend fun FetchAnimeSuspend(
    viewModel: EditorViewModel,
    imagePath: String,
    style: String,
    strength: String,
) = viewModel.imageRepository.fetchAnime(imagePath, style, strength)
