package app.enhance;

/**
 * Which part of the enhanced photo the user is editing: the whole photo (NoFaceSelected) or one face (FaceId).
 */
public abstract class EditState {
}
