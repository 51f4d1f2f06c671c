/*
 * Declares an empty marker interface with no members.
 */
package app.ui.animation

interface AvatarMarker {}
