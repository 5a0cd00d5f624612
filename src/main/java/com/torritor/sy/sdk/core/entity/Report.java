/*
 * Names three role events: creating a role, entering the game and levelling up.
 */
package com.torritor.sy.sdk.core.entity;

public enum Report {
    CREATE_ROLE,
    ENTER_GAME,
    UPGRADE_LEVEL
}
