-- Stand-in for the emulator's own permissions table, one row a rank, to which the plugin adds a
-- column a command. Not part of the plugin.
CREATE TABLE IF NOT EXISTS `permissions` (
    `id` INT NOT NULL PRIMARY KEY,
    `rank_name` VARCHAR(25) NOT NULL
);
INSERT IGNORE INTO `permissions` (`id`, `rank_name`) VALUES (1, 'User'), (2, 'Moderator');
