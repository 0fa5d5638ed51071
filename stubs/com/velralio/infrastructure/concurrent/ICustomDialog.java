// Stand-in for the maker's infrastructure library: the dialog contract, the same as the project's own
// specialhouse.dialog.ICustomDialog, so both names stand for one type.
package com.velralio.infrastructure.concurrent;

public interface ICustomDialog extends com.velralio.android.specialhouse.dialog.ICustomDialog {
}
