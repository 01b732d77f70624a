/*
 * ToggleRefresher is ToggleChangeListener's name for the request controller's ToggleStateHandler,
 * which reads the params-block ops again from the toggles (ToggleStateHandler.refresh).
 */
package toggle.refresh

typealias ToggleRefresher = netservice.NetRequestControllerImpl.ToggleStateHandler
