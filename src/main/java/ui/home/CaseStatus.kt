/*
 * Lists the three case states that the home screen can show, one card layout for each.
 */
package ui.home

enum class CaseStatus {
    Unavailable,
    Open,
    NotOpened,
}
