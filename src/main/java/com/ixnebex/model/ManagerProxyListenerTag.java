package com.ixnebex.model;

/**
 * Tag Class To enforce creation of object only from inside the ManagerProxy class
 */
class ManagerProxyListenerTag {
}
