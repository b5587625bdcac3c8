CREATE TABLE IF NOT EXISTS `slot_vaults` (
    `item_id` INT NOT NULL PRIMARY KEY,
    `amount` INT NOT NULL DEFAULT 0
);
