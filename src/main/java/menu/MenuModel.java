package menu;

/** A menu a MenuCallback is told about; it declares no members. */
public interface MenuModel {
}
