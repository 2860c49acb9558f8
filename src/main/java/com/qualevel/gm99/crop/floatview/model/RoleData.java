/*
 * Immutable server id, role id and role name for the current character. isNull is true when the
 * role id is null or empty, as in the all-null default that FloatViewManagerImpl starts with.
 */
package com.qualevel.gm99.crop.floatview.model;

import android.text.TextUtils;

public class RoleData {
	private final String serverId, roleId, roleName;

	public RoleData(String serverId, String roleId, String roleName) {
		this.serverId = serverId;
		this.roleId = roleId;
		this.roleName = roleName;
	}

	public boolean isNull() {
		return TextUtils.isEmpty(roleId);
	}

	public String getServerId() {
		return serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}
}
